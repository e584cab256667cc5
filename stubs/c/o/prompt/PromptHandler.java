// Stand-in for the prompt library's PromptHandler (c.o.prompt, name as the app has it): not served
// here. The handlers in c/o/prompt/handlers only narrow this type; nothing calls a member of it.
package c.o.prompt;

public interface PromptHandler {
}
