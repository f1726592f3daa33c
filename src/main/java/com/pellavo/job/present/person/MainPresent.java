/*
 * Declares an empty package-private class with no members.
 */
package com.pellavo.job.present.person;

class MainPresent {
}
