package app.webview;

import java.util.Objects;

/**
 * A message carrying either a {@link String} or an array buffer, together with ports.
 */
public class WebMessageCompat {

    /**
     * The data of this message, as a {@link String}. This is {@code null} for
     * array buffer messages.
     */
    public final String data;

    /**
     * The data of this message, as an {@code byte[]}. This is {@code null} for
     * {@link String} messages.
     */
    public final byte[] arrayBuffer;

    /**
     * The ports that were sent along with the message.
     */
    public final WebMessagePortCompat[] ports;

    /**
     * The type of this message: 0 for {@link String}, 1 for array buffer.
     */
    public final int type;

    /**
     * Constructs a {@link String} message.
     * @param data The data of this message.
     * @param ports The ports that were sent along with this message.
     */
    public WebMessageCompat(String data, WebMessagePortCompat[] ports) {
        // Unlike the array buffer constructor, data is not null-checked, so a String message may
        // carry null data while type is still 0.
        this.data = data;
        arrayBuffer = null;
        this.ports = ports;
        this.type = 0;
    }

    /**
     * Constructs an array buffer message.
     * @param arrayBuffer The data of this message.
     * @param ports The ports that were sent along with this message.
     */
    public WebMessageCompat(byte[] arrayBuffer, WebMessagePortCompat[] ports) {
        // Rejects null up front, so arrayBuffer is non-null for every type 1 message.
        Objects.requireNonNull(arrayBuffer);
        this.arrayBuffer = arrayBuffer;
        data = null;
        this.ports = ports;
        this.type = 1;
    }

    /**
     * Returns the data of this message.
     * @throws IllegalStateException if this message is not a {@link String} message
     */
    public String getData() {
        checkType(0);
        return data;
    }

    /**
     * Throws unless the argument matches this message's type. The message text names the stored
     * type as expected and the argument as what was got.
     */
    public final void checkType(int type) {
        if (type != this.type) {
            throw new IllegalStateException("Wrong data accessor type detected. " +
                    typeToString(this.type) + " expected, but got " + typeToString(type));
        }
    }

    /**
     * Values other than 0 and 1 map to "Unknown" instead of throwing.
     */
    public final String typeToString(int type) {
        switch (type) {
            case 0:
                return "String";
            case 1:
                return "ArrayBuffer";
            default:
                return "Unknown";
        }
    }
}
