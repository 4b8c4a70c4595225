package unnamed;

/** Who is changing a scrollable or draggable state; user input is one kind. */
public enum InputType {
    Default,
    UserInput,
    PreventUserInput
}
