/*
 * A type that can produce a copy of itself, typed as another Copyable.
 */
package continuation;

public interface Copyable
{
   public abstract Copyable copy();
}
