package rpc;

/** A remote call failed. */
public class RpcException extends Exception {
    public RpcException(String message) {
        super(message);
    }
}
