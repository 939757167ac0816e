/*
 * Implements the raw Future interface, so both get overloads return plain Object rather than a
 * typed result; isCancelled gives a fixed answer that no other call in this class can change.
 */
package rx.internal.operators;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class BlockingOperatorToFuture$2 implements Future {

   @Override
   public boolean isDone() {
       throw null;
   }

   @Override
   public Object get() throws InterruptedException, ExecutionException {
       throw null;
   }

   @Override
   public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
       throw null;
   }

   @Override
   public boolean isCancelled() {
      // The class holds no fields, so there is no cancellation flag to consult and false is
      // returned in every case.
      return false;
   }
   
   @Override
   public boolean cancel(boolean mayInterruptIfRunning) {
       throw null;
   }

}
