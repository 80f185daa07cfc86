package network;

/** The network an interrupted firmware download waits for; NONE when it waits for none. */
public enum NetworkType {
    NONE
}
