package com.lanvolor.api;

/**
 * Receives the consent state: 0 once the agreement is accepted, 1 otherwise.
 */
public interface IUsplListener
{
    /**
     * Implementations receive the current consent state as a plain int.
     */
    void onUsplCurrentState( int state );
}
