/*
 * Inherits everything from PromptHandler and adds nothing, serving as a separate marker type.
 */
package c.o.prompt.handlers;

import c.o.prompt.PromptHandler;

public interface TextPromptHandler extends PromptHandler {
}
