/*
 * Runs a fixed chain of seven socket tasks for one brand, strictly one after another, and reports
 * the overall result to the f_2 callback. The constructor fills the queue, and each execute() call
 * removes the head task, gives it the brand id and a listener, and starts it. The listener's
 * onComplete calls execute() again, so a task starts only after the one before it has completed.
 * An empty queue produces onSuccess(null), and the first task error is forwarded to onError, which
 * stops the chain.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.infra.b_2;
import com.evdedex.infra.f_2;
import com.evdedex.infra.j_2;
import com.evdedex.infra.utils.l0_2;
import com.evdedex.messaging.SocketTaskType;

import java.util.LinkedList;

import tasks.ConsumerSyncTask;
import tasks.InitTask;
import tasks.AuthTask;
import tasks.ProfileTask;
import tasks.SessionTask;
import app.task.SocketTask;
import app.task.SocketTaskListener;
import app.task.RefreshConversationsTask;
import app.task.SubscribeExConversationsTask;

import logging.Logger2;

/**
 * Runs the session initialization tasks one after another and reports the result to the callback.
 */
public class InitAmsSessionCommand implements b_2 {

    private static final String TAG = "InitAmsSessionCommand";

    /**
     * Raw queue that execute() consumes from the front, so a finished command has an empty list,
     * and a repeated execute() call only reports success.
     */
    protected LinkedList tasks;
    protected final FileSharingSender engine;
    protected f_2 callback;
    protected String brandId;

    public InitAmsSessionCommand(FileSharingSender engine, String brandId, f_2 callback){
        tasks = new LinkedList();
        this.engine = engine;
        this.brandId = brandId;
        this.callback = callback;
        // Called from the constructor, so a subclass override of addTasks runs before the
        // subclass's own field initializers and constructor body.
        addTasks();
    }

    private void executeNextTask() {
        // The cast is needed because the list is raw; removeFirst would throw on an empty list,
        // but execute() checks the size before scheduling this method.
        SocketTask nextTask = (SocketTask) tasks.removeFirst(); // remove the task from the tasks list
        nextTask.setBrandId(brandId);
        nextTask.setSocketListener(new SocketTaskListener() {
            @Override
            public void onComplete() {
                execute(); // chain more tasks
            }

            @Override
            public void onError(SocketTaskType inTaskType, Throwable error){
                Logger2.logger.debug(TAG, inTaskType.name() + " failed");
                // The remaining queued tasks are never started after an error, and the callback
                // gets only the Throwable, not the task type.
                callback.onError(error);
            }
        });
        nextTask.execute();
    }

    /**
     * The order is the execution order: InitTask runs first and ConsumerSyncTask runs last.
     */
    protected void addTasks() {
        tasks.add(new InitTask(engine));
        tasks.add(new AuthTask(engine));
        tasks.add(new SessionTask(engine));
        tasks.add(new ProfileTask(engine));
        tasks.add(new RefreshConversationsTask(engine));
        tasks.add(new SubscribeExConversationsTask(engine));
        tasks.add(new ConsumerSyncTask(engine));
    }

    @Override
    public void execute() {
        if (tasks.size() == 0) {
            callback.onSuccess(null);
            return;
        }

        // When j_2.a() is false, execute() returns without starting a task or calling the
        // callback.
        if (j_2.a()) {
            l0_2.a(this::executeNextTask);
        }
    }
}
