/*
 * Builds the remote views for the 2x2 cover widget by creating a widget model for this provider,
 * filling it with data, then rendering it.
 */
package com.samsung.accessory.obsato.core.appwidget.coverwidget;

import android.content.Context;
import android.widget.RemoteViews;

import widget.CoverWidget;

public final class CoverWidgetMasterProviderB52X2 extends CoverWidgetMasterProvider {
    @Override // com.samsung.accessory.obsato.core.appwidget.coverwidget.CoverWidgetMasterProvider
    public final RemoteViews createRemoteViews(int i, Context context, String appWidgetId) {
        CoverWidget coverWidget = new CoverWidget(i, context, CoverWidgetMasterProviderB52X2.class, "cover_widget_model_b5_2x2");
        // Filling must come before createRemoteViews, because the views are rendered from whatever
        // the model holds at that point.
        fillWidgetModel(coverWidget, context, i);
        RemoteViews views = coverWidget.createRemoteViews();
        return views;
    }
}
