/*
 * Describes one release as Gson reads it from JSON: release date, platform and version as plain
 * strings, plus notes in three languages under separate keys. No field is parsed or validated, and
 * any key absent in the JSON leaves its field null.
 */
package com.calvabex.droneapp.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReleaseNotesResponse {

    /**
     * The date stays as raw text; any formatting or comparison happens outside this class.
     */
    @SerializedName("date_released")
    @Expose
    private String dateReleased;

    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("release_notes")
    @Expose
    private String releaseNotes;

    @SerializedName("release_notes_french")
    @Expose
    private String releaseNotesFr;

    @SerializedName("release_notes_spanish")
    @Expose
    private String releaseNotesSp;

    @SerializedName("version")
    @Expose
    private String version;

    public String getDateReleased() {
        return dateReleased;
    }

    public String getPlatform() {
        return platform;
    }

    public String getReleaseNotes() {
        return releaseNotes;
    }

    /**
     * The getters say French and Spanish while the setters use the shorter Fr and Sp, but both
     * name forms reach the same two fields.
     */
    public String getReleaseNotesFrench() {
        return releaseNotesFr;
    }

    public String getReleaseNotesSpanish() {
        return releaseNotesSp;
    }

    public String getVersion() {
        return version;
    }

    public void setDateReleased(String releasedAt) {
        this.dateReleased = releasedAt;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReleaseNotes(String releaseNotes) {
        this.releaseNotes = releaseNotes;
    }

    public void setReleaseNotesFr(String fr) {
        this.releaseNotesFr = fr;
    }

    public void setReleaseNotesSp(String sp) {
        this.releaseNotesSp = sp;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
