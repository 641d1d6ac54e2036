/*
 * Carries one final string, melding, that is set when the event is created.
 */
package com.garrerel.andreas.veret.events;

public class UpdateUIEvent {

    public final String melding;

    public UpdateUIEvent(String melding) {
        this.melding = melding;
    }
}
