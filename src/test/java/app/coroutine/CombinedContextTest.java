/*
 * Checks CombinedContext as a coroutine context list. Equality and hash code ignore element order,
 * and get finds the outermost element for a key. minusKey collapses to the lone remaining element,
 * returns the same instance when the key is absent, and rebuilds the list without the removed
 * element.
 */
package app.coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.NonCancellable;
import org.junit.Test;

public class CombinedContextTest {

    @Test
    public void equalsIgnoresOrderGetFindsNewestAndMinusKeyDrops() {
        CoroutineName name = new CoroutineName("old");
        CoroutineContext.Element job = NonCancellable.INSTANCE;
        CoroutineContext.Element dispatcher = Dispatchers.getUnconfined();
        CombinedContext nameJob = new CombinedContext(job, name);
        CombinedContext jobName = new CombinedContext(name, job);

        assertEquals(nameJob, jobName);
        assertEquals(nameJob.hashCode(), jobName.hashCode());

        // The outer "new" name shadows the "old" name nested inside, while the job is still found
        // in the inner context.
        CombinedContext three = new CombinedContext(new CoroutineName("new"), new CombinedContext(job, name));
        assertEquals("new", three.get(CoroutineName.Key).getName());
        assertSame(job, three.get(Job.Key));

        // Removing one of two elements yields the remaining element itself, not a one-element
        // combined context.
        assertSame(name, nameJob.minusKey(Job.Key));
        assertSame(nameJob, nameJob.minusKey(ContinuationInterceptor.Key));
        // Dropping the job from the middle of three elements leaves a context equal to one built
        // from the other two.
        assertEquals(new CombinedContext(name, dispatcher),
                new CombinedContext(name, new CombinedContext(job, dispatcher)).minusKey(Job.Key));
    }
}
