/*
 * Immutable record of a device's architecture, model, core count, memory, disk space, simulator
 * flag, state and manufacturer details, compared by value: equals and hashCode cover all nine
 * fields, and toString prints them.
 */
package unnamed;

public final class DeviceInfo2 {
    public final int arch;
    public final String model;
    public final int cores;
    public final long ram;
    public final long diskSpace;
    public final boolean simulator;
    public final int state;
    public final String manufacturer;
    public final String modelClass;

    public DeviceInfo2(
            int arch,
            String model,
            int cores,
            long ram,
            long diskSpace,
            boolean simulator,
            int state,
            String manufacturer,
            String modelClass) {
        this.arch = arch;
        this.model = model;
        this.cores = cores;
        this.ram = ram;
        this.diskSpace = diskSpace;
        this.simulator = simulator;
        this.state = state;
        this.manufacturer = manufacturer;
        this.modelClass = modelClass;
    }

    @Override
    public String toString() {
        return "Device{"
                + "arch=" + arch
                + ", model=" + model
                + ", cores=" + cores
                + ", ram=" + ram
                + ", diskSpace=" + diskSpace
                + ", simulator=" + simulator
                + ", state=" + state
                + ", manufacturer=" + manufacturer
                + ", modelClass=" + modelClass
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DeviceInfo2) {
            DeviceInfo2 that = (DeviceInfo2) o;
            // Calls equals on this instance's model, manufacturer and modelClass, so those must be
            // non-null; a null field on the other instance simply gives false.
            return this.arch == that.arch
                    && this.model.equals(that.model)
                    && this.cores == that.cores
                    && this.ram == that.ram
                    && this.diskSpace == that.diskSpace
                    && this.simulator == that.simulator
                    && this.state == that.state
                    && this.manufacturer.equals(that.manufacturer)
                    && this.modelClass.equals(that.modelClass);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order, multiplying by 1000003 and then XOR-ing in the
        // next field; for example the first step gives 1 * 1000003 ^ arch, which for arch 2 is
        // 1000001.
        int h = 1;
        h *= 1000003;
        h ^= this.arch;
        h *= 1000003;
        h ^= this.model.hashCode();
        h *= 1000003;
        h ^= this.cores;
        h *= 1000003;
        // A long is reduced to an int by XOR-ing its high and low halves, as Long.hashCode does; a
        // ram of 2^32 + 5 contributes 1 ^ 5 = 4.
        h ^= (int) (this.ram >>> 32) ^ (int) this.ram;
        h *= 1000003;
        h ^= (int) (this.diskSpace >>> 32) ^ (int) this.diskSpace;
        h *= 1000003;
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        h ^= this.simulator ? 1231 : 1237;
        h *= 1000003;
        h ^= this.state;
        h *= 1000003;
        h ^= this.manufacturer.hashCode();
        h *= 1000003;
        h ^= this.modelClass.hashCode();
        return h;
    }
}
