/*
 * Suspending callback that builds a k4.p_2 from the widget, provider class and size's a and b,
 * then passes it with the context to the scope's d.
 */
package app.glance.widget

import android.content.Context
import n4.w_2

class WidgetUpdate(
    val context: Context,
    val widget: GlanceTemplateAppWidget,
    val providerClass: Class<*>,
    val size: k4.a_2
) : suspend (w_2) -> Unit {
    override suspend fun invoke(scope: w_2) {
        val session = k4.p_2(widget, providerClass, size.a, size.b)
        scope.d(context, session)
    }
}
