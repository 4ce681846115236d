/*
 * Gives Jackson the full ArrayList-of-Program type it needs to deserialize cached JSON lists.
 */
package app.tvschedule;

import app.program.Program;

import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;

class ProgramListTypeReference extends TypeReference<ArrayList<Program>> {
}
