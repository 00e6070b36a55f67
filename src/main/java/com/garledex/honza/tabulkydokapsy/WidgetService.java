/*
 * Hands the widget host a new WidgetDataProvider on each factory request, with this service as its
 * Context.
 */
package com.garledex.honza.tabulkydokapsy;

import android.content.Intent;
import android.widget.RemoteViewsService;

public class WidgetService extends RemoteViewsService {
    public WidgetService() {   }

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {

        return new WidgetDataProvider(WidgetService.this,intent);
    }



}
