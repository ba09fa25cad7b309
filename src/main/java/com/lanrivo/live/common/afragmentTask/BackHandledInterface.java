/*
 * Lets an implementer be told which back-handling fragment is currently selected.
 */
package com.lanrivo.live.common.afragmentTask;

/** 栈fragment标准  */
public interface BackHandledInterface {
    public abstract void setSelectedFragment(BackHandledFragment selectedFragment);

}
