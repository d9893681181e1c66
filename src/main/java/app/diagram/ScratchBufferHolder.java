/*
 * Gives each thread its own ScratchBuffer, created on that thread's first get.
 */
package app.diagram;

class ScratchBufferHolder extends ThreadLocal {
  public Object initialValue() {
    return new ScratchBuffer();
  }
}
