/*
 * Two layout choices for the final schedule grid, each with a readable description of its axes.
 */
package app.tvschedule;

/**
 * 최종 편성표의 배치 타입.
 */
public enum ArrangementType {
  TYPE1("시간대(가로) x 채널(세로)"),
  TYPE2("채널(가로) x 시간대(세로)")
  ;

  public String description;

  ArrangementType(String description) {
    this.description = description;
  }
}
