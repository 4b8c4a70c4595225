/*
 * Splits a character sequence lazily into strings, trims delimiter characters from each piece, can
 * skip empty pieces and keeps a piece limit. hasNext computes the next piece into current, and
 * next hands it out. windowEnd finds where a piece ends and separatorEnd where the following one
 * begins. By default these cut the input into windows of 4000 characters.
 */
package unnamed;

import java.util.Iterator;

public abstract class SplitIterator implements Iterator {
    public final CharPredicate delimiterMatcher;
	public final boolean omitEmpty;
	public final CharSequence sequence;
	public int limit;
	public byte state;
	public int offset;
	public String current;

	public SplitIterator(SplitterSettings sp, CharSequence input) {
		this.state = 2;
		this.offset = 0;
		this.delimiterMatcher = (CharPredicate) sp.matcher;
		this.omitEmpty = sp.omitEmpty;
		this.limit = Integer.MAX_VALUE;
		this.sequence = input;
	}

	public int separatorEnd(int separatorPosition) {
		return separatorPosition;
	}

	@Override
	public final boolean hasNext() {
		Checks.checkState(state != 4);
		// States: 1 piece ready, 2 needs computing, 3 exhausted, 4 computing, so a call made
		// during a computation fails the check above.
		int stateIndex = state - 1;
		if (state == 0) {
			throw new NullPointerException();
		}
		if (stateIndex == 0) {
			return true;
		} else if (stateIndex == 2) {
			return false;
		} else {
			this.state = 4;
			int start = offset;
			String next = null;

			while (true) {
				if (offset == -1) {
					this.state = 3;
					break;
				}

				int end = windowEnd(offset);
				CharSequence input = sequence;
				int nextOffset;
				// With no further boundary, the last piece runs to the end of the input and an
				// offset of -1 marks the end.
				if (end == -1) {
					end = input.length();
					this.offset = -1;
					nextOffset = -1;
				} else {
					nextOffset = separatorEnd(end);
					this.offset = nextOffset;
				}

				// An empty separator match: step one character forward and retry
				if (nextOffset == start) {
					nextOffset++;
					this.offset = nextOffset;
					if (nextOffset > input.length()) {
						this.offset = -1;
					}
					continue;
				}

				// Delimiter characters are trimmed from both ends of the piece.
				while (start < end && delimiterMatcher.matches(input.charAt(start))) {
					++start;
				}

				while (end > start && delimiterMatcher.matches(input.charAt(end - 1))) {
					--end;
				}

				// An empty piece is dropped and the search starts again from the new offset.
				if (this.omitEmpty && start == end) {
					start = offset;
					continue;
				}

				// At limit 1 this piece takes the rest of the input and is trimmed only at its
				// end.
				if (limit == 1) {
					end = input.length();
					this.offset = -1;

					while (end > start && delimiterMatcher.matches(input.charAt(end - 1))) {
						--end;
					}
				} else {
					--limit;
				}

				next = input.subSequence(start, end).toString();
				break;
			}
			this.current = next;
			if (state != 3) {
				this.state = 1;
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public final Object next() {
		// The state goes back to 2 so that the next hasNext computes a fresh piece.
		if (this.hasNext()) {
			this.state = 2;
			Object result = this.current;
			this.current = null;
			return result;
		} else {
			Errors2.noSuchElement();
			return null;
		}
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns 4000 past start, or -1 unless more than 4000 characters remain; with length 9000 the
	 * pieces are 0–4000, 4000–8000 and 8000–9000.
	 */
	public int windowEnd(int start) {
		if (start + 4000 < sequence.length()) {
			start += 4000;
		} else {
			start = -1;
		}
		return start;
	}
}
