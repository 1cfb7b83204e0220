/*
 * One-shot timer: Pause arms it with a delay in milliseconds, and Update counts elapsed time down,
 * firing the callback once at zero; calling Pause again restarts it.
 */
package com.synoza.Items;

public class PauseItem extends Item {
    ItemCallback callback;
    float ms;
    boolean update = false;

    public void Pause(int ms, ItemCallback callback) {
        this.callback = callback;
        this.ms = ms;
        update = true;
    }

    @Override
    public void Update(float sec) {
        if (update) {
            ms -= 1000 * sec;

            if (ms <= 0) {
                if (callback != null)
                    callback.Event(0);
                update = false;
            }


        }
    }
}
