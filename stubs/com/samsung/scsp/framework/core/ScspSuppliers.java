// Stand-in for the vendor cloud SDK (com.samsung.scsp, not served by any registry): the suppliers the app hands to
// the SDK: its account, and optionally push, device id, E2EE and network.
package com.samsung.scsp.framework.core;

import android.content.Context;

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier;
import com.samsung.scsp.framework.core.identity.DeviceIdSupplier;
import com.samsung.scsp.framework.core.identity.E2eeInfoSupplier;
import com.samsung.scsp.framework.core.identity.PushInfoSupplier;
import com.samsung.scsp.framework.core.network.NetworkFunction;

public final class ScspSuppliers {
    public final Context context;
    public final AccountInfoSupplier accountInfoSupplier;
    public PushInfoSupplier pushInfoSupplier;
    public DeviceIdSupplier deviceIdSupplier;
    public E2eeInfoSupplier e2eeInfoSupplier;
    public NetworkFunction networkFunction;

    private ScspSuppliers(Builder builder) {
        this.context = builder.context;
        this.accountInfoSupplier = builder.accountInfoSupplier;
        this.pushInfoSupplier = builder.pushInfoSupplier;
        this.deviceIdSupplier = builder.deviceIdSupplier;
        this.e2eeInfoSupplier = builder.e2eeInfoSupplier;
        this.networkFunction = builder.networkFunction;
    }

    public static final class Builder {
        private final Context context;
        private final AccountInfoSupplier accountInfoSupplier;
        private PushInfoSupplier pushInfoSupplier;
        private DeviceIdSupplier deviceIdSupplier;
        private E2eeInfoSupplier e2eeInfoSupplier;
        private NetworkFunction networkFunction;

        public Builder(Context context, AccountInfoSupplier accountInfoSupplier) {
            this.context = context;
            this.accountInfoSupplier = accountInfoSupplier;
        }

        public Builder with(PushInfoSupplier supplier) {
            this.pushInfoSupplier = supplier;
            return this;
        }

        public Builder with(DeviceIdSupplier supplier) {
            this.deviceIdSupplier = supplier;
            return this;
        }

        public Builder with(E2eeInfoSupplier supplier) {
            this.e2eeInfoSupplier = supplier;
            return this;
        }

        public Builder with(NetworkFunction function) {
            this.networkFunction = function;
            return this;
        }

        public ScspSuppliers build() {
            return new ScspSuppliers(this);
        }
    }
}
