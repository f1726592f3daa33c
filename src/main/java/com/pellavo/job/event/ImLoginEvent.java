/*
 * Empty marker class; its type alone is the message it carries.
 */
package com.pellavo.job.event;

public class ImLoginEvent {
}
