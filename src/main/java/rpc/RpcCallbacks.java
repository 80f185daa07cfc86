package rpc;

/** Callbacks of a remote call: its failure is rethrown to the caller. */
public interface RpcCallbacks {
    Object rethrowUndeclared(RpcException rpcException);
}
