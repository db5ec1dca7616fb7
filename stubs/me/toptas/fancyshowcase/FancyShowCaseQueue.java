/*
 * Stand-in for FancyShowCaseView's queue (see FancyShowCaseView): shows its show cases one after
 * another, each after the one before it is tapped away.
 */
package me.toptas.fancyshowcase;

import java.util.LinkedList;
import java.util.Queue;

public class FancyShowCaseQueue {
    private final Queue<FancyShowCaseView> showCases = new LinkedList<>();

    public FancyShowCaseQueue add(FancyShowCaseView showCase) {
        showCases.add(showCase);
        return this;
    }

    public void show() {
        FancyShowCaseView next = showCases.poll();
        if (next != null) {
            next.show(new Runnable() {
                @Override
                public void run() {
                    show();
                }
            });
        }
    }
}
