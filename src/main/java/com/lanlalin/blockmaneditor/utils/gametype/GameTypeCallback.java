/*
 * Receives the outcome of a type load: a failure message or the loaded list.
 */
package com.lanlalin.blockmaneditor.utils.gametype;

import java.util.List;

public interface GameTypeCallback<T> {

    void onNagetiveData(String msg);
    void onPositiveData(List<T> msg);
}
