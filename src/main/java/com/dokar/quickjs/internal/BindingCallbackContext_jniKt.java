package com.dokar.quickjs.internal;

import com.dokar.quickjs.QuickJs;

import java.util.Iterator;

import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function0;

public abstract class BindingCallbackContext_jniKt {

    /**
     * Holds either the single QuickJs whose binding callback runs on this thread, or an
     * ArrayDeque of them when callbacks are nested. Null means no callback is on the stack yet.
     */
    public static final ThreadLocal<Object> bindingCallbackSlot = new ThreadLocal<Object>();

    public static final boolean isInBindingCallback(QuickJs synchronizedBy) {
        final Object top = bindingCallbackSlot.get();
        if (top == null) return false;
        if (top instanceof QuickJs) {
            return top == synchronizedBy;
        }
        @SuppressWarnings("unchecked")
        ArrayDeque<QuickJs> stack = (ArrayDeque<QuickJs>) top;
        if (stack.isEmpty()) return false;
        Iterator<QuickJs> it = stack.iterator();
        while (it.hasNext()) {
            if (it.next() == synchronizedBy) return true;
        }
        return false;
    }

    /**
     * Runs block with synchronizedBy recorded as the innermost active callback on this thread. The
     * record is removed in finally, so an exception from block still restores the previous state.
     */
    public static final <R> R withBindingCallback(QuickJs synchronizedBy, Function0<? extends R> block) {
        Object top = bindingCallbackSlot.get();
        // Outermost call on this thread: store the instance directly, and clear the slot
        // afterwards so the thread keeps no reference once the callback returns.
        if (top == null) {
            bindingCallbackSlot.set(synchronizedBy);
            try {
                return block.invoke();
            } finally {
                bindingCallbackSlot.remove();
            }
        }

        ArrayDeque<QuickJs> stack;
        if (top instanceof ArrayDeque<?>) {
            @SuppressWarnings("unchecked")
            ArrayDeque<QuickJs> deque = (ArrayDeque<QuickJs>) top;
            stack = deque;
        } else {
            // Nested callback on this thread. Promote the single
            // entry to a stack for the duration of this nesting.
            ArrayDeque<QuickJs> deque = new ArrayDeque<QuickJs>(4);
            deque.addLast((QuickJs) top);
            bindingCallbackSlot.set(deque);
            stack = deque;
        }
        stack.addLast(synchronizedBy);
        try {
            return block.invoke();
        } finally {
            stack.removeLast();
            // Example trace: A alone is stored as a scalar. A nested B turns the slot into [A, B].
            // When B finishes the deque drops to [A], so the slot is set back to A, and A's own
            // finally then clears it. A third level, [A, B, C], drops only to [A, B] and stays a
            // deque.
            if (stack.size() == 1) {
                // Back to a single active callback: drop back to the scalar fast path.
                bindingCallbackSlot.set(stack.first());
            }
        }
    }
}
