package app.listeners;

import com.samsung.accessory.obsato.Application;
import com.samsung.accessory.obsato.module.home.activity.HomeActivity;
import com.samsung.accessory.obsato.module.home.card.CardDisconnected;

/**
 * DelayedActionRunnable's case for type 2, moved out unchanged: only the O CardDisconnected card posts it,
 * and that card is not built (README).
 */
final class DelayedActionRunnableMergedCases {
    static void run(int type, Object payload) {
        switch (type) {
            case 2:
                CardDisconnected cardDisconnected = (CardDisconnected) payload;
                cardDisconnected.getClass();
                // Cards are refreshed only if the connection state is still 2 when this runs.
                // Otherwise the call does nothing.
                if (Application.coreService.getConnectionStateValue() == 2) {
                    ((HomeActivity) cardDisconnected.getActivity()).updateCardList();
                    return;
                }
                return;
        }
    }
}
