package unnamed;

/** Marks a feature that the taskbar needs; MainActivity's feature checker is asked for it before the taskbar is set up. */
public interface TaskbarStateRequirement {
}
