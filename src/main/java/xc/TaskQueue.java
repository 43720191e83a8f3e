package xc;

import app.request2.Task2;

import java.util.ArrayDeque;

/**
 * The tasks a dispatcher holds, first in first out.
 */
public class TaskQueue extends ArrayDeque<Task2> {
}
