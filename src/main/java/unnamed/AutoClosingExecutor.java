/*
 * A thread pool that can be used as a resource. close() shuts it down and blocks until it
 * terminates. submit() wraps each runnable in an ExecutorTask, which is both executed and returned
 * as the Future. setPoolSize() pins the core and maximum sizes to one value.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AutoClosingExecutor extends ThreadPoolExecutor implements AutoCloseable
{
	/**
	 * Giving the core and maximum counts the same value keeps the pool at exactly size threads.
	 */
	public final void setPoolSize(final int size)
	{
		this.setCorePoolSize(size);
		this.setMaximumPoolSize(size);
	}

	@Override
	public final void close()
	{
		if ((ExecutorService) this != ForkJoinPool.commonPool())
		{
			boolean orig = this.isTerminated();
			if (!orig)
			{
				this.shutdown();
				boolean interrupted = false;
				// Waits in one-day slices and loops until awaitTermination reports that every task
				// has finished.
				while (!orig)
				{
					try
					{
						orig = this.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException e)
					{
						// Only the first interrupt escalates to shutdownNow; later interrupts are
						// absorbed and the wait goes on.
						if (!interrupted)
						{
							this.shutdownNow();
							interrupted = true;
						}
					}
				}
				if (interrupted)
				{
					// Re-asserts the interrupt that was swallowed while waiting, so the caller can
					// still see it.
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	@Override
	public final Future submit(final Runnable runnable)
	{
		// The cast makes TaskRunnable a precondition; any other Runnable raises ClassCastException
		// here.
		final ExecutorTask task = new ExecutorTask((TaskRunnable) runnable);
		this.execute(task);
		return task;
	}

	public AutoClosingExecutor(final int corePoolSize, final int maximumPoolSize, final long keepAliveTime, final TimeUnit unit, final BlockingQueue workQueue, final ThreadFactory threadFactory)
	{
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
	}
}
