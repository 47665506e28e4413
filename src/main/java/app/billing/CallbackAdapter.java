/*
 * Adapts a Function1 so that invoke casts its argument to List, passes it to the wrapped callback,
 * and returns Unit whatever that callback returned.
 */
package app.billing;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

final class CallbackAdapter extends Lambda implements Function1 {
    final Function1 callback;

    CallbackAdapter(Function1 callback) {
        super(1);
        this.callback = callback;
    }

    public final void invokeCallback(List list) {
        this.callback.invoke(list);
    }

    @Override
    public Object invoke(Object p1) {
        this.invokeCallback((List) p1);
        return Unit.INSTANCE;
    }
}
