/*
 * Runs a task repeatedly on a Handler tied to the Looper of the thread that builds the runner,
 * with a flag kept in preferences deciding how the first run is timed. configure stores the task,
 * period and delay and calls scheduleNext, which posts one start message while pending is set and
 * then clears it. cancel drops queued runs and sets pending again. Until the flag is stored, the
 * first run waits for the period and then stores the flag; after that, every run waits for the
 * delay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class PeriodicRunner {
   private static final int MSG_RESET = 0;
   private static final int MSG_START = 1;
   private static final int MSG_TICK = 2;
   private static final int MSG_RUN = 3;

   private long delay;
   private PrefsStore prefs;
   private Handler handler;
   private long period;
   private Runnable task;
   /**
    * Loaded from prefs in the constructor and set by markEnabled. While false, scheduleNext posts
    * message 1 (wait for the period); while true, it posts message 2 (wait for the delay).
    */
   private boolean enabled;
   private boolean pending;

   public PeriodicRunner() {
      handler = new PeriodicRunner.TickHandler();
      prefs = new PrefsStore(AppSdk.getApplication(), StringDecoder.decode(new byte[] {}, new byte[] {}));
      enabled = prefs.getBooleanWithDefault(StringDecoder.decode(new byte[] {}, new byte[] {}), false);
      // Starts true, so the first scheduleNext, reached through configure, posts a start message.
      this.pending = true;
   }

   public static long getPeriod(PeriodicRunner runner) {
      long time = System.currentTimeMillis();
      long result = runner.period;
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

      return result;
   }

   public static void runTaskNow(PeriodicRunner runner) {
      long time = System.currentTimeMillis();
      runner.markEnabled();
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

   }

   /**
    * Stores the flag in memory and in prefs, so a runner built later reads true and times its
    * first run by the delay instead of the period.
    */
   private void markEnabled() {
      long time = System.currentTimeMillis();
      this.enabled = true;
      this.prefs.putBoolean(StringDecoder.decode(new byte[] {}, new byte[] {}), true);
      LogUtil.printDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

   }

   public static Runnable getTask(PeriodicRunner runner) {
      long time = System.currentTimeMillis();
      Runnable result = runner.task;
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

      return result;
   }

   public static long getDelay(PeriodicRunner runner) {
      long time = System.currentTimeMillis();
      long result = runner.delay;
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

      return result;
   }

   /**
    * Runs the task at once on the caller's thread after dropping queued runs. cancel leaves
    * pending true and queues nothing, so the repeating runs come back only after configure or
    * scheduleNext is called again.
    */
   public void start() {
      long time = System.currentTimeMillis();
      this.cancel();
      this.task.run();
      if(!this.enabled) {
         this.markEnabled();
      }

      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

   }

   public void cancel() {
      long time = System.currentTimeMillis();
      // Removes only queued runs, which are message 3. Setting pending lets the next scheduleNext
      // post a new start.
      this.handler.removeMessages(3);
      LogUtil.printDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      this.pending = true;
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

   }

   /**
    * The task must be set before start runs or a handler message arrives. A second call replaces
    * the values the handler reads, but posts nothing while pending is false.
    */
   public void configure(Runnable task, long period, long delay) {
      long time = System.currentTimeMillis();
      this.task = task;
      this.period = period;
      this.delay = delay;
      this.scheduleNext();
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

   }

   public void scheduleNext() {
      long time = System.currentTimeMillis();
      if(this.pending) {
         if(!this.enabled) {
            this.handler.sendEmptyMessage(1);
         } else {
            this.handler.sendEmptyMessage(2);
         }
      }

      LogUtil.printDebug(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
      // Cleared even when nothing was posted, so repeated calls post at most one start message
      // until cancel is called.
      this.pending = false;
      time = System.currentTimeMillis() - time;
      if(time > 1706065732406L) {
         StringBuilder builder = new StringBuilder();
         System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
      }

   }

   // Message 1 schedules the first run after the period; 0 and 2 schedule runs after the delay; 3 runs the task and reschedules itself.
   public class TickHandler extends Handler {
      private TickHandler() {
      }

      @Override
      public void handleMessage(Message message) {
         long time = System.currentTimeMillis();
         switch(message.what) {
         case 0:
            // Drops any queued run first, so this path leaves a single run queued.
            this.removeMessages(3);
            this.sendEmptyMessageDelayed(3, PeriodicRunner.getDelay(PeriodicRunner.this));
            break;
         case 1:
            Message first = Message.obtain();
            first.what = 3;
            // arg1 marks the first run with the period cast to int. For a period of 5000, arg1 is
            // 5000, while runs posted by sendEmptyMessageDelayed carry arg1 0.
            first.arg1 = (int)PeriodicRunner.getPeriod(PeriodicRunner.this);
            this.sendMessageDelayed(first, PeriodicRunner.getPeriod(PeriodicRunner.this));
            break;
         case 2:
            this.sendEmptyMessageDelayed(3, PeriodicRunner.getDelay(PeriodicRunner.this));
            break;
         case 3:
            PeriodicRunner.getTask(PeriodicRunner.this).run();
            // Normally only the message from case 1 matches, so the flag is stored after the first
            // run timed by the period. With a period of 0, every run matches.
            if(message.arg1 == PeriodicRunner.getPeriod(PeriodicRunner.this)) {
               PeriodicRunner.runTaskNow(PeriodicRunner.this);
            }

            // Each run posts the next one after the delay, so runs go on until cancel removes
            // message 3. With a delay of 1000, the task runs about once a second.
            this.sendEmptyMessageDelayed(3, PeriodicRunner.getDelay(PeriodicRunner.this));
         }

         time = System.currentTimeMillis() - time;
         if(time > 1706065732406L) {
            StringBuilder builder = new StringBuilder();
            System.out.println(builder.append(time).append(StringDecoder.decode(new byte[] {}, new byte[] {})).toString());
         }

      }
   }
}
