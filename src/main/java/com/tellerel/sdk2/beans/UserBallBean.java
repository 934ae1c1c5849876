package com.tellerel.sdk2.beans;

import java.io.Serializable;

/**
 * The user data of the float ball; the default Nav carries it.
 */
public class UserBallBean implements Serializable {
}
