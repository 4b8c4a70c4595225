package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * Builds a value on demand by calling the held provider once and wrapping its result according to
 * kind. Most kinds return a Result pairing the object with Tags.PRIMARY, Tags.SHARED or
 * Tags.SECONDARY; some return that Result inside a one-element Set, one wraps it in a Wrapper, and
 * one returns a name string.
 */
public final class TypedValueSupplier implements ValueFactory {
  /**
   * Selects the branch in create: values 0 to 28 have their own case, and any other value falls to
   * the Sink branch.
   */
  public final byte kind;
  /**
   * Provider asked for the underlying object; its result is cast to the type each case expects, so
   * a mismatch throws ClassCastException.
   */
  public final Provider2 source;

  public TypedValueSupplier(Provider2 provider, byte kind) {
    this.kind = kind;
    this.source = provider;
  }

  @Override
  public final Object create() {
    byte kind = this.kind;
    Provider2 source = this.source;
    switch (kind) {
      // PRIMARY cases such as this one pass the tag through Checks.checkNotNull before building
      // the Result.
      case 0:
        {
          TextSource textSource = (TextSource) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(textSource, tag);
        }
      // Kinds 1, 3, 5, 6 and 7 build the same PRIMARY Result from a ValueSource.
      case 1:
        {
          ValueSource valueSource = (ValueSource) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(valueSource, tag);
        }
      // SHARED cases use the tag directly, without the null check.
      case 2:
        {
          Item item = (Item) source.create();
          return new Result(item, Tags.SHARED);
        }
      case 3:
        {
          ValueSource valueSource = (ValueSource) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(valueSource, tag);
        }
      case 4:
        {
          // The Holder2's PRIMARY Result is not returned itself but wrapped in a Wrapper.
          Holder2 holder = (Holder2) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          Result result = new Result(holder, tag);
          int version = Version.current;
          return new Wrapper(result);
        }
      case 5:
        {
          ValueSource valueSource = (ValueSource) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(valueSource, tag);
        }
      case 6:
        {
          ValueSource valueSource = (ValueSource) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(valueSource, tag);
        }
      case 7:
        {
          ValueSource valueSource = (ValueSource) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(valueSource, tag);
        }
      case 8:
        {
          // Kinds 8, 9 and 10 are identical SHARED Results over an Entry.
          Entry entry = (Entry) source.create();
          return new Result(entry, Tags.SHARED);
        }
      case 9:
        {
          Entry entry = (Entry) source.create();
          return new Result(entry, Tags.SHARED);
        }
      case 10:
        {
          Entry entry = (Entry) source.create();
          return new Result(entry, Tags.SHARED);
        }
      case 11:
        {
          // Kinds 11 and 12 likewise both tag a Token as SHARED.
          Token token = (Token) source.create();
          return new Result(token, Tags.SHARED);
        }
      case 12:
        {
          Token token = (Token) source.create();
          return new Result(token, Tags.SHARED);
        }
      case 13:
        {
          Layout2 layout = (Layout2) source.create();
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(layout, tag);
        }
      case 14:
        {
          // Returns the name from the container's info, checked with Checks.checkNotNull, rather
          // than a Result.
          String string = ((Container) source.create()).info.name;
          Checks.checkNotNull(string);
          return string;
        }
      case 15:
        {
          Mapping mapping = (Mapping) source.create();
          Tag tag = Tags.SHARED;
          // Kinds 15, 18, 25 and 28 return an immutable one-element Set holding a SHARED Result
          // instead of the Result itself.
          Set set = Collections.singleton(new Result(mapping, tag));
          Checks.checkNotNull(set);
          return (Set) set;
        }
      case 16:
        {
          Callback3 callback = (Callback3) source.create();
          // Kinds 16 and 17 both tag a Callback3 as SHARED.
          return new Result(callback, Tags.SHARED);
        }
      case 17:
        {
          Callback3 callback = (Callback3) source.create();
          return new Result(callback, Tags.SHARED);
        }
      case 18:
        {
          Mapping mapping = (Mapping) source.create();
          Tag tag = Tags.SHARED;
          Set set = Collections.singleton(new Result(mapping, tag));
          Checks.checkNotNull(set);
          return (Set) set;
        }
      case 19:
        {
          Encoder encoder = (Encoder) source.create();
          // SECONDARY cases: 19 and 20 for an Encoder, 21 to 23 for a Decoder, and 26 for
          // Settings3.
          return new Result(encoder, Tags.SECONDARY);
        }
      case 20:
        {
          Encoder encoder = (Encoder) source.create();
          return new Result(encoder, Tags.SECONDARY);
        }
      case 21:
        {
          Decoder decoder = (Decoder) source.create();
          return new Result(decoder, Tags.SECONDARY);
        }
      case 22:
        {
          Decoder decoder = (Decoder) source.create();
          return new Result(decoder, Tags.SECONDARY);
        }
      case 23:
        {
          Decoder decoder = (Decoder) source.create();
          return new Result(decoder, Tags.SECONDARY);
        }
      case 24:
        {
          // A Span is tagged SHARED.
          Span span = (Span) source.create();
          return new Result(span, Tags.SHARED);
        }
      case 25:
        {
          Mapping mapping = (Mapping) source.create();
          Set set = Collections.singleton(new Result(mapping, Tags.SHARED));
          Checks.checkNotNull(set);
          return (Set) set;
        }
      case 26:
        {
          Settings3 settings = (Settings3) source.create();
          return new Result(settings, Tags.SECONDARY);
        }
      case 27:
        {
          Filter2 filter = (Filter2) source.create();
          // Filter2 joins the PRIMARY group with the null-checked tag.
          Tag tag = Tags.PRIMARY;
          Checks.checkNotNull(tag);
          return new Result(filter, tag);
        }
      case 28:
        {
          Group group = (Group) source.create();
          Tag tag = Tags.SHARED;
          Set set = Collections.singleton(new Result(group, tag));
          Checks.checkNotNull(set);
          return (Set) set;
        }
      default:
        {
          // Reached for every kind outside 0 to 28, negatives included; the provider's object must
          // be a Sink.
          Sink sink = (Sink) source.create();
          return new Result(sink, Tags.SHARED);
        }
    }
  }
}
