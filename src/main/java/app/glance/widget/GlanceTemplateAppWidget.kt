/*
 * Abstract base for widgets composed through WidgetContent. b() starts with kind 1, which reads
 * host, size, style and label options from the app widget options bundle. Kind 1 provides those
 * values as locals and renders kind 0. On SDK above 34, kind 0 calls provideContent. previewGlance
 * passes the context and this widget to WidgetContentLambda instead.
 */
package app.glance.widget

import android.content.Context
import androidx.compose.ui.platform.a1_2
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.Composer
import p3.x0_2
import p3.y2_2

abstract class GlanceTemplateAppWidget : x0_2() {
    val sizeMode: y2_2 = y2_2.a

    final override suspend fun b() {
        com.bumptech.glide.d_2.S0(androidx.compose.runtime.internal.composableLambdaInstance(-2035785034, true, WidgetContent(this, 1)))
    }

    // Draws nothing by default; subclasses may override it with a preview.
    open fun providePreview(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(1356961278)

        // Skips with skipToGroupEnd() only when bit 0 of changed is clear and getSkipping() holds.
        if ((changed and 1) == 0 && composerImpl.skipping) {
            composerImpl.skipToGroupEnd()
        }
        // A non-null scope lets this group be recomposed later; the a1_2 built from changed and
        // this is registered as the block run when that happens.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.updateScope(a1_2(changed, 2, this))
        }
    }

    /**
     * Invoked from WidgetContent kind 0 with changed set to 8, inside providers that supply the
     * host, size, style, config and label-option locals.
     */
    abstract fun provideContent(composer: Composer, changed: Int)

    suspend fun previewGlance(context: Context) {
        com.bumptech.glide.c_2.C0(androidx.compose.runtime.internal.composableLambdaInstance(333368937, true, WidgetContentLambda(context, 1, this)))
    }
}
