package pearl;

import app.message.BaseMessage;
import app.message.UsageReportMessage;

import com.bumptech.glide.d_2;

import java.util.Map;

/**
 * Takes the earbuds' usage report (opcode 64): each counter goes to the analytics status log
 * under its key, and the report's status byte is sent back as the acknowledgement.
 */
public final class EarBudsUsageReporter implements PostponeInfo {
    public final CoreService coreService;

    public EarBudsUsageReporter(CoreService coreService) {
        this.coreService = coreService;
        coreService.addListener(this);
    }

    @Override
    public final void onSppMessage4(BaseMessage message) {
        if (message instanceof UsageReportMessage) {
            UsageReportMessage report = (UsageReportMessage) message;
            for (Object entry : report.usageMap.entrySet()) {
                Map.Entry counter = (Map.Entry) entry;
                d_2.q1((String) counter.getKey(), String.valueOf(counter.getValue()));
            }
            coreService.sendSppMessage(new UsageReportMessage(report.status));
        }
    }
}
