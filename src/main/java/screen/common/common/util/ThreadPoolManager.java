/*
 * Runs the app's background work on two shared pools, one for plain tasks and one for delayed or
 * periodic ones, each sized to twice the CPU count plus one. getInstance builds the one shared
 * manager on first use. execute hands work to the plain pool, and remove takes a task out of both
 * queues. Threads for both pools come from PriorityThreadFactory, which names them and makes them
 * non-daemon.
 */
package screen.common.common.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolManager {

    /**
     * 依据设备 CPU 数量确定的线程池中的工作线程
     */
    public int poolSize;
    /**
     * 线程池中最大线程数量
     */
    public int maxPoolSize;

    /**
     * 普通任务队列,非定时任务
     */
    public ThreadPoolExecutor executor;

    /**
     * 定时器队列
     */
    public ScheduledThreadPoolExecutor scheduledExecutor;

    public ThreadPoolManager() {
        //计算出的可用内核数 *2 +1
        poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        maxPoolSize = poolSize;
        // Core and maximum size are equal and the queue has no bound, so the pool never grows past
        // poolSize: extra tasks wait in the queue instead of starting threads.
        executor = new ThreadPoolExecutor(poolSize, maxPoolSize,
                1, TimeUnit.HOURS, new LinkedBlockingQueue<>(),
                //新创建的线程是非守护的, 并且具有正常的优先级.
                new PriorityThreadFactory(Thread.NORM_PRIORITY,
                        "pool-"),
                //当线程池和队列都满了时，则表示线程池处在繁忙的状态下,抛出异常
                new ThreadPoolExecutor.AbortPolicy());


        // Because core threads may time out here, after an hour with no scheduled work the pool's
        // threads end and new ones start on demand.
        scheduledExecutor = new ScheduledThreadPoolExecutor(poolSize,
                //新创建的线程是非守护的, 并且具有正常的优先级.
                new PriorityThreadFactory(Thread.NORM_PRIORITY,
                        "scheduled-pool-"),
                //当线程池接受任务已经满了的时候，新的任务就会被抛弃
                new ThreadPoolExecutor.DiscardPolicy());
        //设置任务的保持的保持时间1小时
        scheduledExecutor.setKeepAliveTime(1, TimeUnit.HOURS);
        //线程池的核心线程也会超时，关闭
        //允许核心线程超时。在keepAliveTime有效的情况下，在等待新任务中的核心线程
        scheduledExecutor.allowCoreThreadTimeOut(true);
    }


    public static volatile ThreadPoolManager instance;

    public static ThreadPoolManager getInstance() {
        // The field is volatile, so a thread that skips the lock still sees a fully built manager.
        // The second check stops two threads that both saw null from building two managers.
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }



    /**
     * Only tasks still waiting in a queue are taken out; a task that is already running keeps
     * running.
     */
    public void remove(Runnable runnable) {
        if (runnable != null) {
            executor.remove(runnable);
            scheduledExecutor.remove(runnable);
        }
    }


    public void execute(Runnable runnable) {
        // If the field was cleared, the plain pool is rebuilt with the constructor's settings. Its
        // new factory takes the next pool number, for example pool-3-thread.
        if (executor == null) {
            executor = new ThreadPoolExecutor(poolSize, maxPoolSize,
                    1, TimeUnit.HOURS, new LinkedBlockingQueue<>(),
                    //新创建的线程是非守护的, 并且具有正常的优先级.
                    new PriorityThreadFactory(Thread.NORM_PRIORITY,
                            "pool-"),
                    //当线程池和队列都满了时，则表示线程池处在繁忙的状态下,抛出异常
                    new ThreadPoolExecutor.AbortPolicy());
        }
        if (runnable != null) {
            executor.execute(runnable);
        }
    }


    public static class PriorityThreadFactory implements ThreadFactory {

        public final int priority;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final String namePrefix;

        public PriorityThreadFactory(int priority, String threadName) {
            this.priority = priority;
            group = Thread.currentThread().getThreadGroup();
            // poolNumber is shared by all factories, so the first manager's two factories get
            // pool-1-thread and scheduled-pool-2-thread, and their threads are named
            // pool-1-thread1, pool-1-thread2 and so on.
            namePrefix = threadName + poolNumber.getAndIncrement() + "-thread";
        }


        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits the daemon flag of the thread that creates it, so a pool
            // thread made from a daemon thread is turned into a normal one.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            thread.setPriority(priority);
            return thread;

        }
    }

}
