/*
 * Subscriber that maps each callback onto NotificationLite values: onError wraps the incoming
 * Throwable in an OnErrorSentinel and onNext substitutes NotificationLite.b for a null value. It
 * also overrides c, which reads BlockingObservable.a, and f, which receives a Producer.
 */
package rx.observables;

import rx.Producer;
import rx.Subscriber;
import rx.internal.operators.NotificationLite;

public class BlockingObservable$6 extends Subscriber {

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

   @Override
   public void c() {
	   Object blockingState = BlockingObservable.a;
	   throw null;
   }

   @Override
   public void f(Producer producer) {
	   throw null;
   }
}
