/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.pellavo.job.data;

public class HttpSubscriber {

}
