/*
 * Keeps a single, lazily created record of activities in the order they were added, so callers can
 * finish all of them, all but one instance, or all but the newest activity of one class. The
 * finish methods copy the stack into an array and loop over that copy, so a removal made while an
 * activity finishes cannot disturb the loop. Afterwards the stack is reset to hold at most the
 * survivor.
 */
package com.beldanix.cloud.base.activity;

import android.app.Activity;

import java.util.Stack;

/**
 * 方便管理Activity
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> stack = new Stack<>();


    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    ActivityStack() {
    }

    /**
     * Returns a separate Stack that holds the same references, so callers can iterate over it
     * without touching the shared one.
     */
    public Stack<Activity> getStackCopy() {
        Stack<Activity> clone = new Stack<>();
        if (stack != null) {
            clone.addAll(stack);
        }
        return clone;
    }

    public void add(Activity activity) {
        if (activity != null)
            stack.add(activity);
    }

    public void remove(Activity activity) {
        if (activity != null)
            stack.remove(activity);
    }

    /**
     * 关闭activitystack所有页面
     */
    public void finishAllActivity() {
        int count = stack.size();
        Activity[] activities = new Activity[count];
        stack.copyInto(activities);
        for (int i = 0; i < count; i++) {
            activities[i].finish();
        }
        stack.clear();
    }

    /**
     * 关闭activitystack所有页面 除指定界面 exceptActivity
     */
    public void finishAllActivityExcept(Activity exceptActivity) {
        int count = stack.size();
        Activity[] activities = new Activity[count];
        boolean hasExceptThis = false;
        stack.copyInto(activities);
        for (int i = 0; i < count; i++) {
            Activity temp = activities[i];
            if (temp != exceptActivity) {
                temp.finish();
            } else {
                hasExceptThis = true;
            }
        }
        stack.clear();
        // The excepted activity is put back only if it was actually in the stack, so passing an
        // activity that was never added leaves the stack empty.
        if (hasExceptThis) {
            stack.add(exceptActivity);
        }
    }

    /**
     * 关闭activitystack所有页面 除指定类型的界面 exceptActivity
     */
    public void finishAllActivityExcept(Class<? extends Activity> exceptActivity) {
        int count = stack.size();
        Activity[] activities = new Activity[count];
        stack.copyInto(activities);
        Activity last = null;
        for (int i = 0; i < count; i++) {
            Activity temp = activities[i];
            // Compares the exact runtime class, so an instance of a subclass of the given type is
            // finished too.
            if (temp.getClass() != exceptActivity) {
                temp.finish();
            } else {
                // Only the most recently added match survives. Example: for the stack [A1, B, A2]
                // and class A, B is finished, then A1 is finished when A2 is reached, and the
                // stack ends as [A2].
                if (last != null && last != temp) {
                    last.finish();
                }
                last = temp;
            }
        }
        stack.clear();
        if (last != null) {
            stack.add(last);
        }
    }

    public Activity getTopActivity() {
        // Returns the activity added last; Vector.lastElement throws NoSuchElementException when
        // the stack is empty.
        return stack.lastElement();
    }

    public int getSize() {
        return stack.size();
    }

}
