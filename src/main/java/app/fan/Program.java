/*
 * A saved fan program made of an id, a name, a description, an ordered step list and a list
 * position, with value equality over all five fields.
 */
package app.fan;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class Program {

    public String programId;
    public String programName;
    public String description;
    public ArrayList<Step> steps;
    public int position;

    @Override
    public java.lang.String toString() {
        // Each step's text is followed by a newline and the last one is cut off, so steps "A" and
        // "B" give "A\nB" and an empty list gives "".
        String stepString  = "";

        Iterator it = (this.steps).iterator();
        while(it.hasNext()) {
            Step step = (Step)it.next();
            stepString = stepString  + step.toString() + '\n';
        }

        String result  = stepString;
        String suffix  = "\n";
        return (String)(result.endsWith(suffix) ? result.substring(0, result.length() - suffix.length()) : result);
    }

    public Program(String id, String name, String description, ArrayList<Step> steps, int position) {
        this.programId = id;
        this.programName = name;
        this.description = description;
        this.steps = steps;
        this.position = position;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Program)) return false;

            Program programObj = (Program) other;
            return  Objects.equals(this.programId, programObj.programId)&&
            Objects.equals(this.programName , programObj.programName)&&
            Objects.equals(this.description , programObj.description)&&
            Objects.equals(this.steps , programObj.steps)&&
            this.position == programObj.position;

    }

    @Override
    public int hashCode() {
        // Each null field counts as 0, and the running total is multiplied by 31 after each field
        // except position; for example, null strings, an empty step list (hash 1) and position 5
        // give (1 × 31) + 5 = 36.
        int result = (this.programId != null ? this.programId.hashCode() : 0) * 31;
        result = (result + (this.programName != null ? this.programName.hashCode() : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.steps != null ? this.steps.hashCode() : 0)) * 31;
        return result + this.position;
    }
}
