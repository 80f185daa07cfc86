package com.samsung.accessory.obsato.module.setupwizard;

import app.receiver.RpcResponse;

/**
 * Adds nothing of its own; all behavior comes from RpcResponse.
 */
public class MoreUsefulFeaturesActivity extends RpcResponse {
}
