/*
 * Splits a frame-synced audio byte stream into samples for a SampleSink using a state machine that
 * persists across consume calls. State 0 scans for a sync, state 1 collects and parses the
 * four-byte header in a scratch buffer, and state 2 copies the rest of the frame. The first valid
 * header publishes the track format once. createOutputs must run before consume because it creates
 * the output. onPacketStart supplies the time that the next completed frame is stamped with, and
 * each completed frame advances it.
 */
package unnamed;

public final class Mp3FrameReader implements StreamChunkReader {
    public final AudioFrameHeader header;

    public final ByteReader headerScratch;
    public final String language;
    /**
     * 0 means scanning for sync, 1 means reading the header, 2 means copying the frame body.
     */
    public byte state = 0;
    public final String trackId;
    public final int trackNumber;
    /**
     * Long.MIN_VALUE + 1 marks an unset time; completing a frame while the time is still unset
     * fails checkState.
     */
    public long timeUs = -9223372036854775807L;
    public Mp3FrameReader(String trackId, int trackNumber, String language) {
        this.headerScratch = new ByteReader(4);
        // Byte 0 is preset to 0xFF because the scan consumes the first sync byte without copying
        // it; only the second byte is copied.
        this.headerScratch.data[0] = -1;
        this.header = new AudioFrameHeader();
        this.trackId = trackId;
        this.trackNumber = trackNumber;
        this.language = language;
    }

    @Override
    public final void reset() {
        // Clears the pending-sync flag so a 0xFF read before the reset cannot pair with a byte
        // after it; formatSent is kept, so the format is not sent again.
        this.state = 0;
        this.frameBytesRead = 0;
        this.pendingSync = false;
        this.timeUs = -9223372036854775807L;
    }

    public boolean formatSent;
    /**
     * True when the last scanned byte was 0xFF, so a sync split across two consume calls is still
     * found.
     */
    public boolean pendingSync;
    public int frameSize;
    public int frameBytesRead;
    public String formatId;
    public SampleSink output;
    public long frameDurationUs;
    @Override
    public final void onPacketStart(int flags, long timeUs) {
        this.timeUs = timeUs;
    }

    @Override
    public final void consume(ByteReader data) {
        // Throws if createOutputs has not yet set the output.
        this.output.getClass();
        while (data.bytesLeft() > 0) {
            int state = this.state;
            ByteReader scratch = this.headerScratch;
            if (state == 0) {
                // Scan for the 11-bit frame sync (0xFF followed by 0xE0 bits)
                byte[] bytes = data.data;
                int position = data.position;
                int limit = data.limit;
                while (true) {
                    if (position >= limit) {
                        data.setPosition(position);
                        break;
                    }
                    int next = position + 1;
                    byte b = bytes[position];
                    boolean isFullByte = (b & 255) == 255;
                    // Example: for bytes FF FB, FF sets pendingSync, then FB & 0xE0 equals 0xE0,
                    // so the sync is complete and FB becomes header byte 1.
                    boolean foundSync = this.pendingSync && (b & 224) == 224;
                    this.pendingSync = isFullByte;
                    if (foundSync) {
                        data.setPosition(next);
                        this.pendingSync = false;
                        scratch.data[1] = bytes[position];
                        // Two header bytes are known (the preset 0xFF and this one), so header
                        // collection resumes at index 2.
                        this.frameBytesRead = 2;
                        this.state = 1;
                        break;
                    }
                    position = next;
                }
            } else if (state == 1) {
                // Takes only what is still missing of the four header bytes, so a header can
                // arrive across several calls.
                int min = Math.min(data.bytesLeft(), 4 - this.frameBytesRead);
                data.readBytes(scratch.data, this.frameBytesRead, min);
                int bytesRead = this.frameBytesRead + min;
                this.frameBytesRead = bytesRead;
                if (bytesRead >= 4) {
                    scratch.setPosition(0);
                    int headerData = scratch.readInt();
                    AudioFrameHeader frameHeader = this.header;
                    if (frameHeader.parse(headerData)) {
                        this.frameSize = frameHeader.frameSize;
                        if (!this.formatSent) {
                            // Computed once from the first valid header; for example, 1152 samples
                            // at 44100 Hz gives 1152000000 / 44100 = 26122 us after integer
                            // division.
                            this.frameDurationUs = (frameHeader.samplesPerFrame * 1000000L) / frameHeader.sampleRate;
                            FormatBuilder formatBuilder = new FormatBuilder();
                            formatBuilder.id = this.formatId;
                            formatBuilder.setLanguage(this.language);
                            formatBuilder.setMimeType((String) frameHeader.mimeType);
                            formatBuilder.maxInputSize = 4096;
                            formatBuilder.channelCount = frameHeader.channelCount;
                            formatBuilder.sampleRate = frameHeader.sampleRate;
                            formatBuilder.trackId = this.trackId;
                            formatBuilder.trackNumber = this.trackNumber;
                            this.output.setFormat(new TrackFormat(formatBuilder));
                            this.formatSent = true;
                        }
                        // The header is written into the sample and frameBytesRead stays at 4, so
                        // state 2 stops once frameSize bytes, header included, have been written.
                        scratch.setPosition(0);
                        this.output.writeData(4, scratch);
                        this.state = 2;
                    } else {
                        this.frameBytesRead = 0;
                        this.state = 1;
                    }
                }
            } else {
                boolean hasTime = true;
                // Copies no more than the rest of the current frame, so bytes of the next frame
                // stay in data for the scan.
                int min2 = Math.min(data.bytesLeft(), this.frameSize - this.frameBytesRead);
                this.output.writeData(min2, data);
                int bytesRead = this.frameBytesRead + min2;
                this.frameBytesRead = bytesRead;
                if (bytesRead >= this.frameSize) {
                    if (this.timeUs == -9223372036854775807L) {
                        hasTime = false;
                    }
                    Checks.checkState(hasTime);
                    // Emits one sample covering the whole frame at the current time with flag 1,
                    // then advances the time by one frame duration and goes back to scanning.
                    this.output.writeMetadata(this.timeUs, 1, this.frameSize, 0, null);
                    this.timeUs += this.frameDurationUs;
                    this.frameBytesRead = 0;
                    this.state = 0;
                }
            }
        }
    }

    @Override
    public final void createOutputs(OutputProvider provider, TrackIdSource idSource) {
        idSource.generate();
        idSource.checkGenerated();
        this.formatId = idSource.formatId;
        idSource.checkGenerated();
        this.output = provider.createOutput(idSource.id, 1);
    }
}
