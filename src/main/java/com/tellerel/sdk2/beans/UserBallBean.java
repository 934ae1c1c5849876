/*
 * Empty serializable type that the tests pass to FloatDialogFragment.show to get its default page.
 */
package com.tellerel.sdk2.beans;

import java.io.Serializable;

public class UserBallBean implements Serializable {
}
