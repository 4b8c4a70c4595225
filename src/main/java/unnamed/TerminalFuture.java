/*
 * Fixes its isDone answer at construction. After attaching to parent, it reads its own parent
 * handle through Unsafe at BaseJob.parentHandleOffset and walks up job by job. It stores true as
 * soon as a job reports done, and false if the chain ends first. isImmediate returns true.
 */
package unnamed;

import sun.misc.Unsafe;

public class TerminalFuture extends BaseJob {
   public final boolean terminal;

   public TerminalFuture(JobHandle parent) {
      super(true);
      boolean found = true;
      this.initParentJob(parent);
      Unsafe unsafe = UnsafeAccess.unsafe;
      long offset = BaseJob.parentHandleOffset;
      ChildLink link = (ChildLink)unsafe.getObjectVolatile(this, offset);
      CompletionNode node;
      // A link that is not a ChildLinkNode counts as no parent, so terminal becomes false without
      // any walk.
      if (link instanceof ChildLinkNode) {
         node = (ChildLinkNode)link;
      } else {
         node = null;
      }

      if (node != null) {
         BaseJob job = node.getJob();

         // Walks up the parent chain until a job that reports done is found.
         while(true) {
            if (job.isDone()) {
               this.terminal = found;
               return;
            }

            ChildLink parentLink = (ChildLink)UnsafeAccess.unsafe.getObjectVolatile(job, offset);
            CompletionNode parentNode;
            if (parentLink instanceof ChildLinkNode) {
               parentNode = (ChildLinkNode)parentLink;
            } else {
               parentNode = null;
            }

            if (parentNode == null) {
               break;
            }

            job = parentNode.getJob();
         }
      }

      found = false;
      this.terminal = found;
   }

   @Override
   public final boolean isDone() {
      return this.terminal;
   }

   @Override
   public final boolean isImmediate() {
      return true;
   }
}
