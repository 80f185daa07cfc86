package app.message;

public final class SingleOptionMessage extends BaseMessage {
    public final byte option;

    public SingleOptionMessage(byte id, byte option) {
        super(id);
        this.option = option;
    }

    // The int only selects this overload, which passes true to the base constructor.
    public SingleOptionMessage(byte id, byte option, int flag) {
        super(id, true);
        this.option = option;
    }

    @Override
    public final byte[] getExtraPayload() {
        // The extra payload is always exactly one byte, holding the option.
        return new byte[]{this.option};
    }
}
