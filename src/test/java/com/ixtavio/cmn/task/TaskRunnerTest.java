/*
 * Checks when TaskRunner lets a start through: never while a run is open, and after a run only
 * once the interval for that run's outcome has passed.
 */
package com.ixtavio.cmn.task;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    /** Keeps each run's callback, so the test decides when and how a run ends. */
    private final List<TaskRunner.Callback> runs = new ArrayList<TaskRunner.Callback>();
    private final TaskRunner.Job job = new TaskRunner.Job() {
        @Override
        public void execute(TaskRunner.Callback callback) {
            runs.add(callback);
        }
    };

    @Test
    public void aStartWhileRunningIsIgnoredAndAFailureWithNoIntervalRunsAgain() {
        // JUnit makes a new test instance for each method, so runs starts empty here.
        TaskRunner runner = new TaskRunner(job);
        runner.start();
        runner.start();
        assertEquals(1, runs.size());

        // Ending through the stored callback frees the runner; with a failure interval of zero the
        // next start runs at once.
        runs.get(0).onFailure();
        runner.start();
        assertEquals(2, runs.size());
    }

    @Test
    public void aSuccessWithinTheSuccessIntervalDoesNotRunAgain() {
        // A success wait of Integer.MAX_VALUE ms far outlasts the test, so the second start is
        // refused.
        TaskRunner runner = new TaskRunner(job, Integer.MAX_VALUE, 0);
        runner.start();
        runs.get(0).onSuccess();
        runner.start();
        assertEquals(1, runs.size());
    }
}
