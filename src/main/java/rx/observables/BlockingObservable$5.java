/*
 * Subscriber that maps each callback onto NotificationLite values: every handler first reads
 * NotificationLite.a, onError wraps the incoming Throwable in a new OnErrorSentinel, and onNext
 * substitutes NotificationLite.b when the value is null.
 */
package rx.observables;

import rx.Subscriber;
import rx.internal.operators.NotificationLite;

public class BlockingObservable$5 extends Subscriber {

   @Override
   public void onCompleted() {
       Object completedSentinel = NotificationLite.a;
       throw null;
   }

   @Override
   public void onError(Throwable error) {
	   Object completedSentinel = NotificationLite.a;
       new NotificationLite.OnErrorSentinel(error);
       throw null;
   }

   @Override
   public void onNext(Object value) {
	   Object completedSentinel = NotificationLite.a;
       Object nullSentinel;
       
       // null values are replaced by the null sentinel
       if(value == null) {
    	   nullSentinel = NotificationLite.b;
       }
       throw null;
   }
}
