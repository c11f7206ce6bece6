/*
 * Holds the state of one list item: download progress and paths, playback flags, and, for a course
 * page, its type, rotation, two answer strings and its shown, submitted and answered flags. Each
 * setter stores its value as given, with no range check and no link between flags, so setting one
 * flag never changes another.
 */
package com.obbelix.courseplay.entity;

public class PlayItem {
    private int id;
    private String name = "";

    public PlayItem(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    /**
     * Both start at 0 and are set separately. A percentage taken from them needs total above 0;
     * for example, progress 30 of total 120 gives 25.
     */
    private int progress = 0;
    private int total = 0;

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Both paths start empty rather than null, so the getters return a non-null string until a
     * caller sets null.
     */
    private String localPath = "";
    private String remotePath = "";

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getRemotePath() {
        return remotePath;
    }

    /**
     * Only callers set this flag; it is not derived from progress reaching total.
     */
    private boolean downloaded = false;

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public boolean isPlaying() {
        return playing;
    }

    private boolean playing = false;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    private boolean paused = false;

    /**
     * Page members: the name is the page URL and the id the page id. type 2 is a test page,
     * 1 and 10 are QA pages; rotation is in quarter turns.
     */
    private int type = 0;
    private int rotation = 0;
    private String pureAnswer = "";
    private String studentAnswer = "";
    private boolean shown = false;
    private boolean submitted = false;
    private boolean answered = false;

    public String getUrl() {
        return name;
    }

    public int getPageId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public String getPureAnswer() {
        return pureAnswer;
    }

    public void setPureAnswer(String pureAnswer) {
        this.pureAnswer = pureAnswer;
    }

    /**
     * Writes only the correct answer and leaves studentAnswer as it was.
     */
    public void setAnswer(String answer) {
        setPureAnswer(answer);
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * submitted has no getter of its own and is read through isSelectable.
     */
    public void setSubmitted(boolean submitted) {
        this.submitted = submitted;
    }

    public boolean isAnswered() {
        return answered;
    }

    /**
     * answered is not tied to submitted; each one changes only through its own setter.
     */
    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    /** The option card shows on a test page while it is shown. */
    public boolean isInteractive() {
        return shown;
    }

    /** The student's pick is shown once the answer is submitted. */
    public boolean isSelectable() {
        return submitted;
    }
}
