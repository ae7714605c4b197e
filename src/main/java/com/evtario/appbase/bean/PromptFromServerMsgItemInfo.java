package com.evtario.appbase.bean;

/**
 * Content of a prompt message shown in a chat as a line of text from the server.
 */
public class PromptFromServerMsgItemInfo {
    /**
     * Neither Serializable nor Parcelable, so it cannot be an Intent extra.
     */
    private String prompt_text;

    public PromptFromServerMsgItemInfo() {
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }
}
