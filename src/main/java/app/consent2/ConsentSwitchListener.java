/*
 * Switch listener that records each change by queuing a ConsentLogTask, not running it, on the
 * static pendingActions list of TermsAndConditionsImplAbstract, then has its owner sync all
 * checkboxes.
 */
package app.consent2;

import android.widget.CompoundButton;

public final class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final TermsAndConditionsImplAbstract owner;

    public ConsentSwitchListener(TermsAndConditionsImplAbstract termsAndConditionsImplAbstract, int i) {
        this.kind = i;
        this.owner = termsAndConditionsImplAbstract;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Kind 0 queues a kind-0 task; any other kind, 1 or otherwise, queues a kind-1 task.
        switch (this.kind) {
            case 0:
                TermsAndConditionsImplAbstract terms = this.owner;
                // The list is static, so tasks from every owner instance share one queue.
                TermsAndConditionsImplAbstract.pendingActions.add(new ConsentLogTask(0, isChecked));
                terms.syncAllCheckBoxes();
                return;
            default:
                TermsAndConditionsImplAbstract currentTerms = this.owner;
                TermsAndConditionsImplAbstract.pendingActions.add(new ConsentLogTask(1, isChecked));
                currentTerms.syncAllCheckBoxes();
        }
    }
}
